// Stand-in for the share SDK's QQShareContent: the share content for QQ.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
