package vn.briveren.digo.citizens.module.camera;

/**
 * One camera of the embedded list: its name, coordinates as read, guest view link and area id
 * (KHUVUC_ID). Not the server's camera, which is module.camera.model.Camera.
 */
public class Camera {
    private final String name;
    private final String lat;
    private final String lng;
    private final String link;
    private final String khuVuc;

    public Camera(String name, String lat, String lng, String link, String khuVuc) {
        this.name = name;
        this.lat = lat;
        this.lng = lng;
        this.link = link;
        this.khuVuc = khuVuc;
    }

    public String getKhuVuc() {
        return khuVuc;
    }
}
