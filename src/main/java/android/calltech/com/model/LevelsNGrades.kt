package android.calltech.com.model
