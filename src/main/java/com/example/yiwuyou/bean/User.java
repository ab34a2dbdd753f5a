/*
 * Declares an empty class; it holds no data and has no methods.
 */
package com.example.yiwuyou.bean;

public class User {
}
