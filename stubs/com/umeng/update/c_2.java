// Stand-in for the update SDK's agent under its short name.
package com.umeng.update;

public class c_2 extends UmengUpdateAgent {
}
