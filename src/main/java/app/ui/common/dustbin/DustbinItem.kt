/*
 * Plain entry holding an id and its text, serialized by Gson.
 */
package app.ui.common.dustbin

class DustbinItem(
    var id:Int=0,
    var text:String=""
)
