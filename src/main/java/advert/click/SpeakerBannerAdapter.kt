/*
 * Turns a list of adverts into banner pages, each one inflating a single item layout and loading
 * the advert image through MediaHelper. Callers fill banners directly, so they must notify the
 * adapter of changes themselves.
 */
package advert.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.media.MediaHelper
import com.selmetix.lib.active.ad.api.data.AdvertBean

class SpeakerBannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	val banners = mutableListOf<AdvertBean>()

	override fun getItemCount(): Int {
		return banners.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// 创建视图
		val itemView = LayoutInflater.from(parent.context).inflate(LayoutRes2.lib_home_item_pager_speaker_banner, parent, false)
		return BannerViewHolder(itemView)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder creates only BannerViewHolder.
		holder as BannerViewHolder
		// 绑定数据
		val banner = banners[position]
		// Setting the advert as the tag ties each item view to its current advert on every rebind;
		// all item views share one AdvertClickListener instance.
		holder.itemView.tag = banner
		MediaHelper.loadImage(holder.bannerImage, banner.adImgUrl)
	}

	inner class BannerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
		val bannerImage: ImageView

		init {
			bannerImage = v.findViewById(IdRes2.speaker_banner)
			v.setOnClickListener(AdvertClickListener.instance)
		}
	}

	companion object {
		const val defaultType: Int = 0
	}
}
