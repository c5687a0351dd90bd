package app.pool;

/** The subscription ("subs") products whose purchases are verified. */
public final class ProductCatalog {
    private ProductCatalog() {
    }

    public static final class ProductEntry {
        public final String productId;

        public ProductEntry(String productId) {
            this.productId = productId;
        }
    }
}
