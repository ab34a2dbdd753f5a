/*
 * Declares an empty class with no fields or methods.
 */
package com.example.yiwuyou.bean;

public class GouWuDai {
}
