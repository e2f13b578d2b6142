/*
 * Fragment shown over the activity's whole content area. show adds it to android.R.id.content with
 * slide animations and a back-stack entry named full_content_fragment_stack_ followed by the tag.
 * popBackStackIfPossible pops the activity's top entry.
 */
package app.paging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.res.AnimRes;
import app.util.AppUtils2;

public class FullContentFragment extends LoadingFragment {
    public boolean popBackStackIfPossible() {
        // Returns false when the fragment is detached or the back stack is empty, so callers can
        // fall back to other back handling.
        if (getActivity() == null || getActivity().getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            return false;
        }
        getActivity().getSupportFragmentManager().popBackStack();
        return true;
    }

    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        String stackName = AppUtils2.joinStrings("full_content_fragment_stack_", tag);
        // commitAllowingStateLoss lets show run after the state is saved, but the transaction can
        // then be lost on restore.
        fragmentManager.beginTransaction().setCustomAnimations(AnimRes.activity_push_right_in, AnimRes.activity_push_left_out, AnimRes.activity_push_left_in, AnimRes.activity_push_right_out).add(android.R.id.content, this, stackName).addToBackStack(stackName).commitAllowingStateLoss();
    }
}
