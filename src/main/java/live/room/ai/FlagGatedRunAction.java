/*
 * RxJava Action, paired with FlagGatedConsumer, that hides its DigestViewModel's loading state
 * when run, only if the construction flag is true.
 */
package live.room.ai;

import app.paging.LoadingViewModel;
import io.reactivex.functions.Action;

public final class FlagGatedRunAction implements Action {

	public final boolean flag;
	public final DigestViewModel owner;

	@Override
	public final void run() {
		boolean force_load = flag;
		LoadingViewModel vm = owner;
		if (force_load) {
			vm.hideLoading();
		}
	}

	public FlagGatedRunAction(boolean flag, DigestViewModel owner) {
		this.flag = flag;
		this.owner = owner;
	}
}
