package app.main.base.mvp.view;

import app.kit.lib.common.mvp.IView;

/** The screens' view contract that a presenter's view extends (CasterView). */
public interface BaseView extends IView {
}
