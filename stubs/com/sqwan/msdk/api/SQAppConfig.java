// Stand-in for the game SDK's app settings type; nothing here reads it.
package com.sqwan.msdk.api;

public class SQAppConfig {
}
