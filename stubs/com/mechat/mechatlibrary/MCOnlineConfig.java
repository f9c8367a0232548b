// Stand-in for the customer-service SDK's MCOnlineConfig: how a chat is opened (defaults only).
package com.mechat.mechatlibrary;

public class MCOnlineConfig {
}
