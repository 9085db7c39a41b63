/*
 * Declares a class with no fields or methods, so it holds no data.
 */
package com.albenia.carbuddy.Modules.Document.Views.Pojo.GetDocument;

public class GetDocumentResponse {
}
