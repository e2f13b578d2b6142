/*
 * Holds the image URL of one slide in the speaker tab's scrolling banner. test returns sample
 * data: six banners with hard-coded image URLs, in the order they are added.
 */
package com.selmetix.midavex.home.main.api.data;

import com.selmetix.midavex.network.IData;

import java.util.ArrayList;
import java.util.List;

/**
 * Speaker tab 滚动广告的bean
 */
public class HomeSpeakerBanner implements IData {

  /**
   * The only field: an absolute image URL for the slide.
   */
  public String url;

  /*以下为测试数据*/

  public static List<HomeSpeakerBanner> test() {
    // Builds a new list and new items on each call, so callers may change the result freely.
    List<HomeSpeakerBanner> dataList = new ArrayList<>();
    HomeSpeakerBanner bannerItem = new HomeSpeakerBanner();
    bannerItem.url = "https://ads-cdn.example/images/20230530/d6cd4547-913b-4e57-b760-ccdfa9999cf9.jpg";
    dataList.add(bannerItem);

    bannerItem = new HomeSpeakerBanner();
    bannerItem.url = "https://ads-cdn.example/images/20230529/564c4613-ab4f-465b-a3c8-a2ce75e5807e.jpg";
    dataList.add(bannerItem);

    bannerItem = new HomeSpeakerBanner();
    bannerItem.url = "https://ads-cdn.example/images/20230530/bd84e5a6-84f2-45b3-9e47-96dd82e52c7e.jpg";
    dataList.add(bannerItem);

    bannerItem = new HomeSpeakerBanner();
    bannerItem.url = "https://ads-cdn.example/images/20230526/3521698f-d029-42d8-ab56-269e9f1b6aef.jpg";
    dataList.add(bannerItem);

    bannerItem = new HomeSpeakerBanner();
    bannerItem.url = "https://ads-cdn.example/images/20230530/5fea5fa9-14db-4d3c-ad13-ea3de4b3caca.jpg";
    dataList.add(bannerItem);

    bannerItem = new HomeSpeakerBanner();
    bannerItem.url = "https://ads-cdn.example/images/20230530/1deff51e-04ab-4239-ad55-b90d1f07bed3.jpg";
    dataList.add(bannerItem);
    return dataList;
  }
}
