/*
 * Declares a model class that has no fields or methods.
 */
package com.cm.whzzo.dashboard.community.models;

public class ChatInfoStorageModel {
}
