package app.kit.lib.common.mvp;

/** A screen's presenter (BasePresenter), as an MVP activity keeps it. */
public interface IPresenter {
}
