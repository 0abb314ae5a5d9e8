package es.pelvovio.nti.ws.eni.objects.response;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Documento obtenido del <strong>Servicio EniDoc</strong>.</p>
 */
@XmlRootElement
public class EniDoc extends DatosEni {

	/**
	 * <p>Contenido del documento.</p>
	 */
	private byte[] contenido;

	public byte[] getContenido() {
		return contenido;
	}

	public void setContenido(byte[] contenido) {
		this.contenido = contenido;
	}
}
