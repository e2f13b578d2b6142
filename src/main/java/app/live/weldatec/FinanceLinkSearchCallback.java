/*
 * Reporter that receives the key-data search reply for the financial-link screen. matches parses
 * the JSON into WeldaTecSearchData and converts it into DataModel items with WeldaTecDataHelper.
 * It then posts an AdapterRefreshRunnable so the list is replaced on the UI thread. onStatus only
 * logs the error code and message.
 */
package app.live.weldatec;

import app.callback.Reporter;
import app.callback.CallbacksKt;
import app.log.LogFacade;
import app.common.CommonUtils;
import com.selmetix.lib.active.weldatec.data.DataModel;
import com.selmetix.lib.active.weldatec.data.WeldaTecDataHelper;
import com.selmetix.lib.active.weldatec.data.WeldaTecSearchData;
import com.selmetix.midavex.live.weldatec.SmartFinanceLinkAddActivity;

import java.util.List;

public class FinanceLinkSearchCallback implements Reporter {

  public final SmartFinanceLinkAddActivity activity;

  @Override
  public void onStatus(int errorCode, String errorMsg) {
    LogFacade.errorWithTag(activity.logTag, "updateDataList callJsonStrEx errorCode:" + errorCode + "/errorMsg:" + errorMsg);
  }

  @Override
  public boolean handleCode(int errorCode, String errorMsg) {
    // The remaining Reporter methods delegate to CallbacksKt.
    return CallbacksKt.canHandleCode(this, errorCode, errorMsg);
  }

  @Override
  public boolean matches(String json) {
    LogFacade.errorWithTag(activity.logTag, "updateDataList callJsonStrEx json:" + json);
    WeldaTecSearchData d = CommonUtils.parseObject(json, WeldaTecSearchData.class);
    List<DataModel> list = WeldaTecDataHelper.getKeyData(activity, d);
    // The items are built on the calling thread, but the adapter is only changed inside the
    // runnable on the UI thread.
    activity.runOnUiThread(new AdapterRefreshRunnable(this, list));
    // Returning true marks every reply as matched, whatever its content.
    return true;
  }

  @Override
  public boolean isValid(String json) {
    return CallbacksKt.canHandle(this, json);
  }

  @Override
  public void error(String s) {
    CallbacksKt.onFailure(this, s);
  }

  @Override
  public void call(Object value) {
    CallbacksKt.dispatch(this, value);
  }

  @Override
  public void onList(List list) {
    CallbacksKt.dispatchList(this, list);
  }

  public FinanceLinkSearchCallback(SmartFinanceLinkAddActivity activity) {
    super();
    this.activity = activity;
  }
}
