/*
 * RxJava Consumer that, for each value it accepts, shows its DigestViewModel's loading state only
 * when the flag given at construction is true; the value is ignored.
 */
package live.room.ai;

import app.paging.LoadingViewModel;
import io.reactivex.functions.Consumer;

public final class FlagGatedConsumer implements Consumer {

	public final boolean flag;
	public final DigestViewModel owner;

	@Override
	public final void accept(Object obj) {
		boolean force_load = flag;
		LoadingViewModel vm = owner;
		if (force_load) {
			vm.showLoadingState();
		}
	}

	public FlagGatedConsumer(boolean flag, DigestViewModel owner) {
		this.flag = flag;
		this.owner = owner;
	}
}
