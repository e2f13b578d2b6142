// Stand-in for GeeTest OneLogin (not served; one-tap carrier login): see the README, "Stand-ins".
package com.geetest.onelogin.listener;

import org.json.JSONObject;

/** Stand-in for GeeTest OneLogin's result listener (see OneLoginHelper). */
public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject jsonObject);
}
