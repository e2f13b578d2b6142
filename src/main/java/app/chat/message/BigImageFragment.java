/*
 * Shows one image full screen with pinch zoom, a download button and a spinner while it loads.
 * showPicture puts the URL into the arguments and adds the fragment over the activity's content on
 * the back stack. onCreate reads the URL back, onCreateView builds the views in code, and
 * onViewCreated starts a Glide load whose callbacks drive the spinner and the image. A tap on the
 * root view closes the fragment through goBack, and onDestroy detaches the drawable and listeners.
 */
package app.chat.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.pui.toast.PUIToast;

import uk.co.senab.photoview.PhotoViewAttacher;

import app.log.LogFacade;
import app.paging.LoadingFragment;
import app.res.AnimRes;
import app.res.DrawableRes2;
import app.res.StringResourceIds;
import app.util.AppUtils2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class BigImageFragment extends LoadingFragment {

    public String url;
    public ImageView imageView;
    public ProgressBar progressBar;
    /**
     * Wraps imageView to add zoom and drag; it must be told to update whenever the drawable
     * changes.
     */
    public PhotoViewAttacher photoAttacher;
    public ImageView downloadButton;

    /**
     * The URL travels in the arguments under "URL" for onCreate to read, and addToBackStack lets
     * goBack's popBackStack undo this add; commitAllowingStateLoss commits even after the activity
     * has saved its state.
     */
    public static void showPicture(FragmentActivity activity, @NonNull String url) {
        Fragment fragment = new BigImageFragment();

        Bundle arguments = new Bundle();
        arguments.putString("URL", url);
        fragment.setArguments(arguments);

        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(AnimRes.activity_push_bottom_in,
                        AnimRes.activity_push_top_out,
                        AnimRes.activity_push_top_in,
                        AnimRes.activity_push_bottom_out)
                .add(android.R.id.content, fragment, "DisplayPicture")
                .addToBackStack("full_content_fragment_stack")
                .commitAllowingStateLoss();
    }

    /**
     * Returns false when detached or when the back stack is empty; otherwise it pops the top entry
     * and returns true.
     */
    public boolean goBack() {
        if (getActivity() == null ||
                getActivity().getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            return false;
        }
        getActivity().getSupportFragmentManager().popBackStack();
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        // Setting a click listener also makes the root clickable, so taps on the black area close
        // the view and do not reach views below.
        rootView.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments exist only if showPicture made the fragment; a missing key leaves url
        // null.
        Bundle arguments = getArguments();
        url = arguments.getString("URL");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.BLACK);
        downloadButton = new ImageView(getActivity());
        downloadButton.setImageResource(DrawableRes2.image_download);
        downloadButton.setBackgroundResource(DrawableRes2.bg_rtc_download);
        // A 28 dp square pinned to the bottom end corner with 12 dp margins; at density 2 that is
        // 56 px with 24 px margins.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(SizeUtils.dp2px(28), SizeUtils.dp2px(28), Gravity.BOTTOM | Gravity.END);
        lp.setMargins(0, 0, SizeUtils.dp2px(12), SizeUtils.dp2px(12));
        downloadButton.setPadding(SizeUtils.dp2px(4), SizeUtils.dp2px(4), SizeUtils.dp2px(4), SizeUtils.dp2px(4));
        downloadButton.setLayoutParams(lp);
        downloadButton.setOnClickListener(new ImageDownloadClickListener(this));
        imageView = new ImageView(getActivity());
        // The attacher hooks touch handling onto the ImageView; taps on the photo and taps on the
        // view go to two separate listeners.
        photoAttacher = new PhotoViewAttacher(imageView);
        photoAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
        photoAttacher.setOnViewTapListener(new PhotoViewTapListener(this));
        FrameLayout.LayoutParams lp11 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        imageView.setLayoutParams(lp11);
        // Later children draw on top, so the image is at the bottom, the download button is above
        // it and the spinner is on top.
        view.addView(imageView, lp11);
        view.addView(downloadButton, lp);
        progressBar = new ProgressBar(getActivity());
        // Spins without a known amount; onLoadStarted shows it, and a ready, cleared or failed
        // load hides it.
        progressBar.setIndeterminate(true);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        view.addView(progressBar, lp2);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the drawable and detaches the tap and gesture listeners, so they no longer hold
        // the destroyed fragment's views.
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
        if (photoAttacher != null) {
            photoAttacher.setOnPhotoTapListener(null);
            if (photoAttacher.getScaleDragDetector() != null)
                photoAttacher.getScaleDragDetector().setOnGestureListener(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LogFacade.error(AppUtils2.newBuilderWith("Big image url: ").append(url).toString());
        // Glide.with(activity) ties the request to the activity's lifecycle; the callbacks run on
        // the main thread and use views that onCreateView has already set.
        Glide.with(getActivity()).load(url).into(new CustomTarget() {
            @Override
            public void onLoadStarted(@Nullable Drawable drawable) {
                LogFacade.error("Big image onLoadStarted");
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(@NonNull Object obj, @Nullable Transition bVar) {
                // Loading a URL with load() yields a Drawable, so the cast from the raw target's
                // Object holds.
                Drawable resource = (Drawable) obj;
                LogFacade.error("Big image onResourceReady");
                imageView.setImageDrawable(resource);

                progressBar.setVisibility(View.GONE);
                // Recomputes the zoom and fit for the new drawable's size; without this, the old
                // scale state can stay in place.
                photoAttacher.update();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable drawable) {
                // On failure the spinner hides and a short toast shows, and the image stays empty.
                PUIToast.showShortToast(StringResourceIds.rtc_img_load_error);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
