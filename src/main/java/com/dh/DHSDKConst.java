package com.dh;

/** Base of the SDK's constant classes (StatusMessages). */
public class DHSDKConst {
}
