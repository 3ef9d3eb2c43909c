// Stand-in for the maker's ad library: an ad placement.
package com.androidx.basis

class BasisEntry(val pid: String)
