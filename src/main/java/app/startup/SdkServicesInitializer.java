/*
 * Fills every navigator slot of the shared NavigatorProvider with a concrete implementation, so
 * later navigation requests can be dispatched through the provider. No slot shown is left unset.
 */
package app.startup;

import android.app.Application;

import app.dispatch.NavigatorProvider;
import app.fm.launch.FmNavigator;
import app.home.launch.HomeNavigator;
import app.launch.StartupTask;
import app.live.nav.LiveNavigatorImpl;
import app.login2.LoginHelper2;
import j.k.e.a.navigation.NavigatorImpl;
import app.meeting.listener2.MeetingNavigatorImpl;
import app.web.WebNavigator;

/**
 * 初始化各个SDK提供的服务实现
 */
public class SdkServicesInitializer implements StartupTask {
  
  @Override public void init(Application application) {

    NavigatorProvider provider = NavigatorProvider.InstanceHolder.instance;

    // One LiveNavigatorImpl instance fills both the peer and page slots, so the two share one
    // object and its state.
    LiveNavigatorImpl liveNavigator = new LiveNavigatorImpl();
    provider.peerNavigator = liveNavigator;
    provider.pageNavigator = liveNavigator;
    provider.meetingNavigator = new HomeNavigator();
    provider.accountNavigator = new LoginHelper2();
    provider.mainNavigator = new NavigatorImpl();
    provider.shareNavigator = new WebNavigator();
    provider.conferenceNavigator = new MeetingNavigatorImpl();
    provider.auxNavigator = new FmNavigator();
  }
}
