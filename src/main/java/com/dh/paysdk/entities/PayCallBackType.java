package com.dh.paysdk.entities;

/** How the pay dialog ended: the page reported back to the game, or the user gave the order up. */
public enum PayCallBackType {
    PayCallBackGame,
    PayGiveUpOrder
}
