/*
 * Checks the state that MidavexApplication's onCreate leaves behind when Robolectric creates it.
 * The session manager and context holder hold this application, and the navigator provider's four
 * navigators, the RoomUtils SDK instance, the login handler and the RTC page delegate have their
 * concrete types. The 3C_private resource and web directories exist under the files dir, and the
 * local H5 default version is 1.0.0. The test runs no app code itself; everything asserted comes
 * from start-up.
 */
package com.selmetix.android.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.context.AppContextHolder;
import app.dispatch.NavigatorProvider;
import app.fm.launch.FmNavigator;
import app.home.launch.HomeNavigator;
import app.invite.bridge.InviteBridge;
import app.log2.LocalH5Helper;
import app.login2.AccountInfoProvider;
import app.login2.LoginHelper;
import app.rtc.webjs.RtcServiceProxy;
import app.session.SessionManager;
import app.web.WebNavigator;
import j.k.e.a.navigation.NavigatorImpl;
import login.res.LoginManager;
import midavex.api.RoomUtils;

@RunWith(RobolectricTestRunner.class)
public class MidavexApplicationTest {
  @Test
  public void onCreateRunsTheSixStartupTasks() {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof MidavexApplication);
    assertSame(app, SessionManager.SessionManagerHolder.INSTANCE.application);
    NavigatorProvider p = NavigatorProvider.InstanceHolder.instance;
    assertTrue(p.mainNavigator instanceof NavigatorImpl);
    assertTrue(p.meetingNavigator instanceof HomeNavigator);
    assertTrue(p.shareNavigator instanceof WebNavigator);
    assertTrue(p.auxNavigator instanceof FmNavigator);
    assertTrue(RoomUtils.sdkInstance instanceof AccountInfoProvider);
    assertTrue(LoginManager.loginHandler instanceof LoginHelper.LoginCallbackImpl);
    assertTrue(RtcServiceProxy.SingletonHolder.instance.pageDelegate instanceof InviteBridge);
    // isDirectory is false when the path is missing or is a plain file, so these checks show the
    // directories were created.
    assertTrue(new File(app.getFilesDir(), "3C_private/resource").isDirectory());
    assertTrue(new File(app.getFilesDir(), "3C_private/web").isDirectory());
    assertEquals("1.0.0", LocalH5Helper.defaultVersion);
    assertSame(app, AppContextHolder.application);
  }
}
