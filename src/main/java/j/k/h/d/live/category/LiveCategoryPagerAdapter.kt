/*
 * Builds one RoadshowChildFragment page per live category and passes the category id under the
 * "root_id" argument. The same id is returned as the page's item id, so a page is identified by
 * its category rather than its position.
 */
package j.k.h.d.live.category

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selmetix.lib.active.live.api.QueryLiveCategory
import com.selmetix.lib.pui.tab.DFragmentPagerAdapter

internal class LiveCategoryPagerAdapter(
    fm: FragmentManager,
    @JvmField val categories: List<QueryLiveCategory.ParentCategoriesEntity>
) : DFragmentPagerAdapter(fm) {

  override fun getCount(): Int {
    return categories.size
  }

  override fun getItem(position: Int): Fragment {
    val category = categories[position].categoryId
    val fragment = RoadshowChildFragment()
    val bundle = Bundle()
    bundle.putInt("root_id", category)
    fragment.arguments = bundle
    return fragment
  }

  override fun getItemId(position: Int): Long {
    return categories[position].categoryId.toLong()
  }
}
