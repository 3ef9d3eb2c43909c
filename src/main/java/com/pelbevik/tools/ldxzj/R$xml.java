/*
 * Declares sixteen int constants identifying XML resources, with values rising by one in
 * declaration order; the class has no methods or state.
 */
package com.pelbevik.tools.ldxzj;

public final class R$xml {
    /**
     * These are compile-time constants, so Java copies each value into any class that reads it,
     * and a changed value reaches that class only after it is recompiled.
     */
    public static final int anythink_file_paths = 2131886080;
    public static final int bd_file_paths = 2131886081;
    public static final int xmlPathsAlpha = 2131886082;
    public static final int gdt_file_path = 2131886083;
    public static final int xmlPathsBeta = 2131886084;
    public static final int xmlPathsGamma = 2131886085;
    public static final int xmlPathsDelta = 2131886086;
    public static final int ksad_file_paths = 2131886087;
    public static final int sigmob_provider_paths = 2131886088;
    public static final int standalone_badge = 2131886089;
    public static final int standalone_badge_gravity_bottom_end = 2131886090;
    public static final int standalone_badge_gravity_bottom_start = 2131886091;
    public static final int standalone_badge_gravity_top_start = 2131886092;
    public static final int standalone_badge_offset = 2131886093;
    public static final int xmlPathsEpsilon = 2131886094;
    public static final int xmlPathsZeta = 2131886095;
}
