// Stand-in for the share SDK's UMediaObject: something that can be shared.
package com.umeng.socialize.media;

public abstract class UMediaObject {
}
