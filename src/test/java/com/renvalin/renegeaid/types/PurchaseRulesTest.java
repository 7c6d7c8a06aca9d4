package com.renvalin.renegeaid.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvalin.renegeaid.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PurchaseRulesTest extends AppTest {
  private static final String seed = "xYuJElH8w9/lm2hMxNh58xiL0PlC4JYU";

  private static com.google.a.b.t purchase(int state, String token, String order, String payload) {
    com.google.a.b.t purchase = new com.google.a.b.t();
    purchase.d = ProductSku.UPGRADE_PRO.sku;
    purchase.f = state;
    purchase.h = token;
    purchase.b = order;
    purchase.g = payload;
    return purchase;
  }

  @Test
  public void validPurchasesArePurchasedPaidOnesWithTheirPayloadOrTestAndPromoOnes() throws Exception {
    BillingManager billing = BillingManager.getInstance(RuntimeEnvironment.getApplication());
    String payload = payloadFor(ProductSku.UPGRADE_PRO.sku);
    assertEquals(payload, billing.generatePayload(seed, ProductSku.UPGRADE_PRO.sku));

    assertTrue(billing.isValidPurchase(seed, purchase(0, "token", "order", payload)));
    assertFalse(billing.isValidPurchase(seed, purchase(1, "token", "order", payload)));
    assertFalse(billing.isValidPurchase(seed, purchase(0, "token", "order", payloadFor("another.sku"))));
    assertFalse(billing.isValidPurchase(seed, purchase(0, "token", "order", "0002" + payload.substring(4))));
    assertTrue(billing.isValidPurchase(seed, purchase(0, "token", "", "any")));
    assertTrue(billing.isValidPurchase(seed, purchase(0, "token", "", "")));
    assertFalse(billing.isValidPurchase(seed, purchase(0, "", "", "")));
    assertFalse(billing.isValidPurchase(seed, purchase(0, "", "order", payload)));
  }
}
