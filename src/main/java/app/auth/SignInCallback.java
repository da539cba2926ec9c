/*
 * Extends z3.a_2.e_2 with callbacks that deliver a J_2 result and disconnect.
 */
package app.auth;

import A3.J_2;

public interface SignInCallback extends z3.a_2.e_2 {

    void deliverResult(J_2 result);

    void disconnect();

}
