package com.sollaza.sdk;

/**
 * One product of a product query.
 */
public class ProductQueryResult {
}
