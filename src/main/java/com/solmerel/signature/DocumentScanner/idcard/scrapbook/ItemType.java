package com.solmerel.signature.DocumentScanner.idcard.scrapbook;

/**
 * What a scrapbook entry shows.
 */
public enum ItemType {
    IMAGE
}
