/*
 * Reply type with no fields, so it carries nothing from a parsed reply.
 */
package com.albenia.carbuddy.Modules.network.bimal.Response;

public class PayOnlineRequestResponse {
}
