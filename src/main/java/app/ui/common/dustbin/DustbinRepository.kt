/*
 * Stores the DustbinItem list in DustbinPrefs as one Gson JSON string under "dustbin". Every call
 * reloads and rewrites the whole list, so nothing is cached between calls.
 */
package app.ui.common.dustbin

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.util.common.DustbinPrefs

object DustbinRepository {
    @JvmStatic
    fun loadItems():ArrayList<DustbinItem>{
        val json = DustbinPrefs.getString("dustbin")
        // An empty stored string means no items, which is exactly what save writes for an empty
        // list.
        if(TextUtils.isEmpty(json)){
            return ArrayList()
        }
        val itemType = object :TypeToken<List<DustbinItem>>(){}.type
        return Gson().fromJson(json,itemType)
    }

    fun clear(){
        val list = loadItems()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            iterator.next()
            iterator.remove()
        }
        save(list)
    }


    private fun save(items:List<DustbinItem>){
        if(items.isEmpty()){
            DustbinPrefs.putString("dustbin", "")
            return
        }
        DustbinPrefs.putString("dustbin",Gson().toJson(items))
    }

    /**
     * Drops every entry with the same id, then puts the new one first. For example, stored ids
     * [3,2,1] plus a new id 2 give [2,3,1].
     */
    fun addItem(item:DustbinItem){
        val items = loadItems()
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val existing = iterator.next()
            if(existing.id==item.id){
                iterator.remove()
            }
        }
        items.add(0,item)
        save(items)
    }
}
