/*
 * Single-method callback that receives the chosen ItemInfo, so either item class here can be
 * passed to it.
 */
package app.ui.model;

public interface ItemSelectListener {

    void onItemSelected(ItemInfo itemInfo);//选项选择时触发

}
