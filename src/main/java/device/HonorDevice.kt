/*
 * Device chosen for the honor brand; it adds nothing to BrandDevice.
 */
package device

class HonorDevice : BrandDevice() {
}
