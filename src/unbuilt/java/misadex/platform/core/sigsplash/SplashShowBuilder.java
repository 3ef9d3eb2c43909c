/*
 * Collects the settings for showing one splash ad through chainable setters, each of which returns
 * this. show() is left to subclasses, which read the public fields directly. release drops the
 * activity reference and empties the container's views.
 */
package misadex.platform.core.sigsplash;

import android.app.Activity;
import android.view.ViewGroup;

import com.androidx.basis.fore.ent.BasisEntry;

import misadex.platform.core.callback.AdEventCallback;

public abstract class SplashShowBuilder {
    public BasisEntry entry;
    public AdEventCallback dustbin;
    public int position,showType;
    public boolean needPreload;
    public ViewGroup container;
    public Activity activity;

    public SplashShowBuilder setEntry(BasisEntry entry) {
        this.entry = entry;
        return this;
    }

    public SplashShowBuilder setShowType(int showType) {
        this.showType = showType;
        return this;
    }

    public SplashShowBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public SplashShowBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public SplashShowBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    public SplashShowBuilder setDustbin(AdEventCallback dustbin) {
        this.dustbin = dustbin;
        return this;
    }

    /**
     * Only the activity reference is cleared. The container stays referenced, though emptied of
     * child views, and all other fields keep their values.
     */
    public void release() {
        if (activity != null) {
            activity = null;
        }
        if (container != null) {
            container.removeAllViews();
        }
    }
    public SplashShowBuilder setNeedPreload(boolean needPreload) {
        this.needPreload = needPreload;
        return this;
    }

    /**
     * Nothing is validated here, so callers must set whatever fields the subclass needs before
     * calling show.
     */
    public abstract void show();
}
