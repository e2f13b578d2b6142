/*
 * Builds one ViewPager page per advert and caches each one by position in views, so a page is
 * inflated, given its image and wired to a click listener only the first time it is instantiated.
 * The advert bean is stored as the page's tag, and onClick reads it back and passes it to
 * MediaHelper.handleAdvertJump. destroyItem only detaches the view from the container, so cached
 * pages are added again later rather than rebuilt.
 */
package column.detail.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.active.ad.api.data.AdvertBean;

import java.util.ArrayList;
import java.util.List;

import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.media.MediaHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 专栏广告的Adapter
 */
public class AdvertPagerAdapter extends PagerAdapter implements View.OnClickListener {


    /**
     * Filled from the constructor argument with addAll, so later changes to the caller's list do
     * not change getCount or the pages.
     */
    public List<AdvertBean> ads = new ArrayList<>();
    // 复用ConvertView
    public SparseArray<View> views = new SparseArray<>();
    public Context context;

    public LayoutInflater inflater;

    public AdvertPagerAdapter(Context context, List<AdvertBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.ads.addAll(items);
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The identity check works because instantiateItem returns the page View itself as the key
        // object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A cached page skips inflation, image loading and listener setup.
        View view = views.get(position);
        if (view == null) {
            AdvertBean bean = ads.get(position);
            view = inflater.inflate(LayoutRes2.lib_live_item_column_ad, container, false);
            view.setTag(bean);
            ImageView image = view.findViewById(IdRes2.item);
            String url = bean.adImgUrl;
            // The image is loaded only when the view exists, the URL is non-empty and MediaHelper.isContextInvalid
            // returns false. Otherwise it stays as inflated.
            if (image != null && (!TextUtils.isEmpty(url)) && (!MediaHelper.isContextInvalid(image))) {
                url = MediaHelper.resolveImageUrl(url);
                RequestBuilder<Drawable> load = Glide.with(image.getContext())
                        .load(url)
                        .transform(new RoundedCorners(SizeUtils.dp2px(2.0F)));
                // ALL keeps both the downloaded original and the rounded, transformed result in
                // the disk cache.
                load = load.diskCacheStrategy(DiskCacheStrategy.ALL);
                load.into(image);
            }
            views.put(position, view);
            view.setOnClickListener(this);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in views, so instantiateItem adds it back instead of inflating it again.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        AdvertBean tag = (AdvertBean) v.getTag();
        if (tag != null) {
            MediaHelper.handleAdvertJump(context, tag);
        }
    }
}
