/*
 * Device chosen for the vivo brand; it adds nothing to BrandDevice.
 */
package device

class VivoDevice : BrandDevice() {
}
