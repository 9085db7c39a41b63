/*
 * Declares a class with no fields or methods, so it holds no data.
 */
package com.albenia.carbuddy.Modules.FeedBack;

public class FeedBackResponse {
}
