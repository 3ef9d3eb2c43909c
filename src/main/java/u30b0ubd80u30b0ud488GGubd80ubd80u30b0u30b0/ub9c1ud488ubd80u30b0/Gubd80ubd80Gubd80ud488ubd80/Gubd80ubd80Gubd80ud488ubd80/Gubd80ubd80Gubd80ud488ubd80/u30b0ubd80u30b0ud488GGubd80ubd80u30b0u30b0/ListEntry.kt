/*
 * Base type for list rows, each of which must say whether it renders as a section header.
 */
package u30b0ubd80u30b0ud488GGubd80ubd80u30b0u30b0.ub9c1ud488ubd80u30b0.Gubd80ubd80Gubd80ud488ubd80.Gubd80ubd80Gubd80ud488ubd80.Gubd80ubd80Gubd80ud488ubd80.u30b0ubd80u30b0ud488GGubd80ubd80u30b0u30b0

/** A list entry that is either a section header or an item. */
abstract class ListEntry {
    abstract fun isHeader(): Boolean
}
