/* Stand-in for the Unity Ads SDK (see com.unity3d.ads.UnityAds): why a banner failed to load. */
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public String errorMessage;
}
