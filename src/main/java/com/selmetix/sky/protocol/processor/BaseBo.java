/*
 * Sends Sky requests and tracks pending ones until a reply or error clears them. dealSkyOperation
 * serializes the request body and sends it, first through proxy plugins for proxy or IM data,
 * otherwise through SkyProcessor.sendAsync. It returns the resulting token. Calls made on
 * getProxy's object pass through internalInvoke, which stores a CommonRequest in mListeners under
 * each positive token and reports network or login failure tokens to the call's listener.
 * DefaultSkyCallbackHandler removes the matching entry when a reply or error arrives and decodes
 * the reply for its listener. internalInvoke and both callbacks synchronize on mListeners while
 * using it.
 */
package com.selmetix.sky.protocol.processor;

import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.BaseHandle;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.iface.IProxySkyPlugin;
import com.selmetix.sky.iface.ISkyPlugin;
import com.selmetix.sky.login.plug.SkyPluginSet;
import com.selmetix.sky.protocol.impl.BaseRequestListListener;
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener;
import com.selmetix.sky.protocol.impl.BaseRequestSerialNumListener;
import com.selmetix.sky.protocol.interf.SkySerialList;
import com.selmetix.sky.protocol.listener.BaseRequestListener;
import com.selmetix.sky.protocol.model.Error;
import com.selmetix.sky.protocol.model.IntegerToken;
import com.selmetix.sky.protocol.model.request.CommonRequest;
import com.selmetix.sky.protocol.model.request.DefaultSkyData;
import com.selmetix.sky.protocol.model.request.RequestSkyData;
import com.selmetix.sky.protocol.model.request.RequestSkyData4Im;
import com.selmetix.sky.protocol.model.request.RequestSkyData4Proxy;
import com.selmetix.sky.protocol.model.util.GenericUtil;
import com.selmetix.sky.protocol.model.util.SkySerialUtil;

import base.sdk.common.network.NetworkState;
import base.sdk.skycore.SkyGlobal;
import base.sdk.skycore.callback.SkyCallback;
import base.sdk.skycore.callback.SkyReceiver;
import base.sdk.skycore.io.stream.SkyDataStream;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模块请求协议辅助类,通常由该辅助类来处理请求协议并根据输出流返回的Token来完成后续的逻辑处理
 */
public class BaseBo {

	/**
	 * Returned when no network is available. internalInvoke compares it by identity, so only this
	 * instance triggers the disconnect error.
	 */
	public static final IntegerToken NETWORK_ERROR_TOKEN = new IntegerToken(-2);

	/**
	 * Returned by internalInvoke whenever the invoked method throws.
	 */
	public static final IntegerToken UN_KNONW_TOKEN = new IntegerToken(-255);

	/**
	 * Pending requests keyed by send token. Entries are added only for positive tokens and removed
	 * on reply, on error, or when an equal request is sent again.
	 */
	public Map<IntegerToken, CommonRequest> mListeners = new HashMap<IntegerToken, CommonRequest>();

	public BaseHandle mActivity;
	
	public static final String REPORT_COMMAND_SORT = " sort=[%s]";  //排序命令

	public static final String REPORT_COMMAND_SHOWNAME = " showcolumnname=";//显示字段

	public static final String REPORT_COMMAND_SHOWALL = " showcolumnname=all";//显示所有

	/**
	 * Filled with two ints via String.format; for example (20, 1) gives " pagesize=[20]
	 * pageno=[1]".
	 */
	public static final String REPORT_COMMNAD_PAGE = " pagesize=[%d] pageno=[%d]";//分页
	

	public BaseBo(BaseHandle activity) {
		mActivity = activity;
	}

	/**
	 * 内部反射代理处理器
	 */
	public class DefaultInvokeHandler implements InvocationHandler {

		private BaseBo target;

		public DefaultInvokeHandler(BaseBo target) {
			this.target = target;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			// target is the real BaseBo, so the reflective call runs the actual method instead of
			// looping back into the proxy.
			return internalInvoke(target, method, args);
		}

	}

	/**
	 * 根据模块的元对象创建一个动态代理类对象
	 * 
	 * @return
	 */
	public Object getProxy() {
		// Only interfaces declared directly by the runtime class are implemented, so the module
		// methods must be declared there to be callable and tracked.
		return Proxy.newProxyInstance(this.getClass().getClassLoader(), this
				.getClass().getInterfaces(), new DefaultInvokeHandler(this));
	}

	/**
	 * 通过反射动态执行调用BaseBo的子类接口请求服务
	 * 
	 * @param proxy
	 * @param method
	 * @param args
	 * @return
	 */
	private Object internalInvoke(Object proxy, Method method, Object[] args) {
		try {
			// The parameter named proxy receives the real target here, not the proxy object.
			Object result = method.invoke(proxy, args);
			if (result instanceof IntegerToken) {
				IntegerToken token = (IntegerToken) result;
				CommonRequest request = new CommonRequest(proxy, method, token,
						args);
				synchronized (mListeners) {
					request.setSendTime(System.currentTimeMillis());
					// If an equal request is still pending, its old entry is dropped, so only the
					// newest token maps to it.
					if (mListeners.containsValue(request)) {
						removeRequest(request);
					}
					// Zero or negative tokens, such as -2, are never stored, so no reply can be
					// matched to them.
					if (token.tokenValue() > 0) {
						mListeners.put((IntegerToken) result, request);
					}
				}
				if (args != null && args.length > 0) {
					for (int i = 0; i < args.length; i++) {
						// Only the first listener argument is examined; the loop stops there
						// whether or not an error was reported.
						if (args[i] instanceof BaseRequestListener) {
							BaseRequestListener listener = (BaseRequestListener) args[i];
							if (token == NETWORK_ERROR_TOKEN
									|| token == DefaultSkyData.SKY_NETWORK_ERROR_TOKEN) {
								listener.onError(
										com.selmetix.sky.protocol.model.Error.NetDisconnected,
										token, mActivity, null);
							} else if (token == DefaultSkyData.SKY_UN_LOGIN) {
								listener.onError(
										com.selmetix.sky.protocol.model.Error.SKYUNLOGIN,
										token, mActivity, null);
							}
							break;
						}
					}
				}
			}
			return result;
		} catch (InvocationTargetException ex) {
			// Exceptions thrown by the invoked method arrive wrapped here; both catch paths fall
			// through to UN_KNONW_TOKEN.
			if (null != ex.getTargetException())
				ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return UN_KNONW_TOKEN;
	}

	/**
	 * 从内存中删除Request请求
	 * 
	 * @param request
	 */
	private void removeRequest(CommonRequest request) {
		Map.Entry<IntegerToken, CommonRequest> removeEntry = null;
		// If several entries equal the request, the last one met in iteration is the one removed.
		for (Map.Entry<IntegerToken, CommonRequest> entry : mListeners.entrySet()) {
			if (entry.getValue().equals(request)) {
				removeEntry = entry;
			}
		}
		if (null != removeEntry) {
			IntegerToken token = removeEntry.getKey();
			removeMyOperation(token);
		}
	}

	/**
	 * 发送Sky网络请求的辅助工具类
	 * 
	 * @param data
	 *            具体请求Sky协议的报文内容
	 * @return 返回请求中的Token标识
	 */
	public IntegerToken dealSkyOperation(RequestSkyData data) {
		// Uses a fixed request timeout of 10000.
		return this.dealSkyOperation(data, 10000);
	}//end dealSkyOperation.

	/**
	 * Callback that matches a reply to its pending token and decodes the body into type T for one
	 * listener. Subclasses fix T through their generic superclass.
	 */
	public abstract class DefaultSkyCallbackHandler<T> extends SkyMessage implements SkyCallback {

		public BaseRequestListener mListener;

		public int serialNum;
		public int serialCode;

		public Class<?> mGenericClass;
		public DefaultSkyCallbackHandler(BaseRequestListener listener,
				int serialCode, Class<?> genericClass) {
			this.mListener = listener;
			this.serialCode = serialCode;
			this.mGenericClass = genericClass;
		}

		public DefaultSkyCallbackHandler(BaseRequestListener listener, Class<?> genericClass) {
			this(listener, 0,genericClass);
		}

		public DefaultSkyCallbackHandler(BaseRequestListener listener,
				int serialCode) {
			this(listener, serialCode, null);
		}

		public DefaultSkyCallbackHandler(BaseRequestListener listener) {
			this(listener, null);
		}

		public Class<T> mClass;

		/**
		 * The type is resolved once from this handler's class via GenericUtil and cached in
		 * mClass.
		 */
		private Class<T> getGenericClass() {
			if (mClass == null) {
				mClass = (Class<T>) GenericUtil.getSuperClassGenricType(
						this.getClass());
			}
			return mClass;
		}

		public int getSerialCode() {
			return this.serialCode;
		}

		@Override
		public void onSkyError(int code, int tolen) {
			// After unSerializeBody has cleared mListener, later errors return here without
			// removing any map entry.
			if (mListener == null) {
				return;
			}
			Error errorType = Error.ServerError;
			// -9999 becomes RequestTimeout and 0x40000001 becomes NetDisconnected; every other
			// code counts as ServerError. The listener is told before the pending entry is
			// removed.
			if (code == -9999) {
				errorType = Error.RequestTimeout;
			} else if (code == 0x40000001) {
				errorType = Error.NetDisconnected;
			}
			mListener.onError(errorType, new IntegerToken(tolen),
					mActivity, null);
			IntegerToken token = new IntegerToken(tolen);

			CommonRequest request = null;
			boolean mExist = false;
			synchronized (mListeners) {
				request = mListeners.get(token);
				mExist = mListeners.containsKey(token);
				if (mExist) {
					mListeners.remove(token);
				}
			}
		}

		@Override
		public void onSkyMessageReceive(SkyMessage message) {

			this.serialNum = message.getSkyHeader().getSerialNum();

			// A serial number of -1 marks a reply that matches no request, so it is ignored.
			if (serialNum != -1) {

				IntegerToken mToken = new IntegerToken(serialNum);
				CommonRequest request;
				boolean mExist = false;
				synchronized (mListeners) {
					request = mListeners.get(mToken);
					mExist = mListeners.containsKey(mToken);
					if (mExist) {
						mListeners.remove(mToken);
					}
				}
				if (request != null) {
					request.setReceiveTime(System.currentTimeMillis());
				}
				// The body is decoded only if the token was still pending, so a reply arriving
				// after an error or a duplicate reply is dropped.
				if (mExist) {
					this.unSerialize(message.getSerializedData(),
							message.getLength());
				}
			}
		}
		
		/**
		 * Hook for subclasses to read or skip leading stream data before decoding; it does nothing
		 * by default.
		 */
		public void filterStream(SkyDataStream stream){
			
		}

		
		/**
		 * 序列化成list对象
		 * @param netWorkBussinessData
		 * @param in
		 * @param serialCode
		 * @return
		 * @throws Exception
		 */
		public boolean serialList(Object netWorkBussinessData,SkyDataStream in,int serialCode,Class<?> mGenericClass) throws Exception{
			SkySerialUtil.serialClass(netWorkBussinessData, in, mGenericClass, serialCode);
			return true;
		}
		
		@Override
		public boolean unSerializeBody(byte[] responseData, int startOffset,
			 int bufferSize) {
			
			// Reads bufferSize bytes of responseData starting at startOffset.
			SkyDataStream in = new SkyDataStream(responseData, startOffset, bufferSize,
					false);
			filterStream(in);// 过滤流
			try {
				Class<?> genericCalss = getGenericClass();

				// The listener's type picks the result shape. The serial-number listener gets a
				// list plus serialNum, the object listener gets one instance, and the list
				// listener gets a list.
				if (mListener instanceof BaseRequestSerialNumListener) {
					Object netWorkBussinessData = new ArrayList<T>();
					((BaseRequestSerialNumListener) mListener).render(
							(List<T>) SkySerialUtil.serialClass(netWorkBussinessData, in,
									genericCalss, serialCode), serialNum);
				} else if (mListener instanceof BaseRequestObjectListener) {
					// An instance of the resolved type is created. A SkySerialList instance is
					// filled in place; any other type is replaced by serialClass's return value.
					// Both calls pass the constructor's mGenericClass rather than the resolved
					// type.
					Object netWorkBussinessData = SkySerialUtil
							.newInstance(genericCalss);
					if (netWorkBussinessData instanceof SkySerialList) {
						SkySerialUtil.serialClass(netWorkBussinessData, in,
								mGenericClass, serialCode);
					} else {
						netWorkBussinessData = SkySerialUtil.serialClass(
								netWorkBussinessData, in, mGenericClass,
								serialCode);
					}

					((BaseRequestObjectListener) mListener)
							.render(netWorkBussinessData);
				} else if (mListener instanceof BaseRequestListListener) {
					Object netWorkBussinessData = new ArrayList<T>();
					((BaseRequestListListener) mListener)
							.render((List<T>) SkySerialUtil.serialClass(netWorkBussinessData, in,
									genericCalss, serialCode));
				}

			} catch (Exception e) {
				// On any decode failure the command is logged and the listener receives ParseError
				// with a null token.
				e.printStackTrace();
				SkyGlobal.logger.write(String.valueOf(this
						.getCommand()), "error", "BaseBo unSerializeBody >>> "+this.toCommandString());
				if (null != mListener) {
					mListener.onError(Error.ParseError, null, mActivity, null);
				}
			} finally {
				// Clearing the listener after one delivery means this handler reports at most one
				// result.
				in.close();
				// 一旦处理完了，就应该将变量设置为null
				mListener = null;
			}
			return true;
		}
		
		
	}

	/**
	 * 移除某个操作
	 * 
	 * @param token
	 */
	public void removeMyOperation(IntegerToken token) {
		mListeners.remove(token);
	}

	public IntegerToken dealSkyOperation(final RequestSkyData data,
			int mRequestTimeout) {
		// 没有网络的情况下
		if (!(NetworkState.isAvailable())) {
			return NETWORK_ERROR_TOKEN;
		}

		boolean isNewLine = false;

		DefaultSkyData mData = new DefaultSkyData();
		mData.setAppClass(data.getAppClass());
		mData.setCommandId(data.getCommandId());
		SkyReceiver listener = data.getListener();
		mData.setReceiver(data.getListener());
		mData.setSkylog(data.getSkylog());
		SkyDataStream addStream = new SkyDataStream();
		try {
			// The body is written only for DefaultSkyCallbackHandler receivers. Any other receiver
			// sends an empty body, and a write failure still sends what was written.
			if (listener instanceof DefaultSkyCallbackHandler) {
				SkySerialUtil.writeStreamData(addStream, data.reqeustData(),
						0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		mData.setBody(addStream.toByteArray(), addStream.toByteArray().length);
		IntegerToken token;
		
		// Each plugin registered under "IProxySkyPlugin" is tried until one returns a positive
		// result. Only a final -1 falls back to sendAsync. If the plugins return -1 and then -1,
		// the request goes through sendAsync; if the last one returns 0, the token is 0 and
		// internalInvoke will not track it.
		if (data instanceof RequestSkyData4Proxy
				|| data instanceof RequestSkyData4Im) {
			// 先尝试由代理插件发送，结果为-1时走普通通道
			SkyProcessor processor = SkyProcessor.InstanceHolder.instance;
			List<ISkyPlugin> plugins = SkyPluginSet.getInstance().plugins
					.get("IProxySkyPlugin");
			int result = -1;
			if (plugins != null) {
				// The copy lets postMessage run without holding the plugin list's lock.
				List<ISkyPlugin> pluginList = new ArrayList<ISkyPlugin>();
				synchronized (plugins) {
					pluginList.addAll(plugins);
				}
				for (ISkyPlugin plugin : pluginList) {
					result = ((IProxySkyPlugin) plugin).postMessage(mData,
							mRequestTimeout);
					if (result > 0) {
						break;
					}
				}
			}
			// The proxy fallback passes true, the request timeout and 10000, while the normal
			// channel below passes false, 0 and the timeout.
			token = new IntegerToken(result == -1 ? processor.sendAsync(
					mData, true, mRequestTimeout, 10000) : result);
		} else {
			token = new IntegerToken(SkyProcessor.InstanceHolder.instance.sendAsync(
					mData, isNewLine, 0, mRequestTimeout));
		}

		return token;
	}

}
