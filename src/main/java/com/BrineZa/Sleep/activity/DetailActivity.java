/*
 * Declares a class with no fields, methods or declared supertype.
 */
package com.BrineZa.Sleep.activity;

public class DetailActivity {
}
