// Stand-in for the chat SDK's EMEventListener: told of chat events.
package com.easemob;

public interface EMEventListener {

	void onEvent(EMNotifierEvent event);
}
