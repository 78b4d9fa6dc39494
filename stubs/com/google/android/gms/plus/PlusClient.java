// Stand-in for Google+ sign-in's client (only declared as a field's type).
package com.google.android.gms.plus;

public class PlusClient {
}
