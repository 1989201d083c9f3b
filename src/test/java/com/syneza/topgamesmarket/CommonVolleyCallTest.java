/*
 * Calls CommonVolleyCall directly and records whichever callback fires, then checks a success
 * body, a 404 error from the store and a connection failure. The requests name store.example but
 * go wherever store.url points, as the unreachable case shows.
 */
package com.syneza.topgamesmarket;

import com.syneza.topgamesmarket.models.genericModel.Error;
import com.syneza.topgamesmarket.volley.CommonVolleyCall;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CommonVolleyCallTest extends AppTest {

    /**
     * One-slot array so the anonymous callbacks can write the result. It holds a String on
     * success, an Error on failure, and null until either callback runs.
     */
    private final Object[] answer = new Object[1];

    private void request(String url) throws Exception {
        new CommonVolleyCall(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onSuccess(String result) {
                answer[0] = result;
            }

            @Override
            protected void onFailure(Error error) {
                answer[0] = error;
            }
        }.getResponseForRequest(null, url, 0, "test", false);
        // The wait ends on the first callback. A call that never calls back fails with "timed out"
        // after 10 s.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
    }

    @Test
    public void successHandsOnTheBody() throws Exception {
        request("https://store.example/api/v1/front/product/get?product_id=12");
        assertTrue((String) answer[0], ((String) answer[0]).contains("\"title\":\"Jungle Run\""));
    }

    @Test
    public void notFoundHandsOnTheServersError() throws Exception {
        request("https://store.example/api/v1/front/productbycategory/get?category_id=99");
        assertEquals(Integer.valueOf(404), ((Error) answer[0]).getCode());
        // The message is the store's own error body, so the failure callback hands on the server's
        // text, not one made by the client.
        assertEquals("Not found: productbycategory/get?category_id=99", ((Error) answer[0]).getMessage());
    }

    @Test
    public void unreachableStoreHandsOnErrorWithoutCode() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the connection is refused before
        // any HTTP status exists, which leaves the code null.
        System.setProperty("store.url", "http://127.0.0.1:1/");
        request("https://store.example/api/v1/front/product/home?category_id=1");
        assertNull(((Error) answer[0]).getCode());
        assertTrue(((Error) answer[0]).getMessage(), ((Error) answer[0]).getMessage().contains("ConnectException"));
    }
}
