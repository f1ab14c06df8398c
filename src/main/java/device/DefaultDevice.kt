/*
 * Device for the oppo, oneplus and realme brands, keeping every BrandDevice default.
 */
package device

class DefaultDevice : BrandDevice() {
}
