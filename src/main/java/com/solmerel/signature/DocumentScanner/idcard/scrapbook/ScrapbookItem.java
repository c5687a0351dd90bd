package com.solmerel.signature.DocumentScanner.idcard.scrapbook;

/**
 * An entry laid out on the ID-card page.
 */
public interface ScrapbookItem {
    ItemType getType();
}
