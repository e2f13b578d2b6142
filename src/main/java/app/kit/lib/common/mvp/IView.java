package app.kit.lib.common.mvp;

/** A screen that a presenter (BasePresenter) drives. */
public interface IView {
}
