// Stand-in for Google Play services' OnCompleteListener. Google Play services can't run on these machines.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
