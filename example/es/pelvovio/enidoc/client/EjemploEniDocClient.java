package es.pelvovio.enidoc.client;

import es.pelvovio.enidoc.client.impl.EniDocClientImpl;
import es.pelvovio.nti.ws.eni.objects.request.Peticion;
import es.pelvovio.nti.ws.eni.objects.response.DatosEni;
import es.pelvovio.nti.ws.eni.objects.response.EniDoc;

import java.io.File;

/**
 * <p>Ejemplo de uso del cliente: inserta un fichero y lo obtiene de nuevo.</p>
 * <p>Argumentos: urlWS, usuario, clave, identificador del documento y ruta del fichero.</p>
 */
public class EjemploEniDocClient {

	public static void main(String[] args) {
		IEniDocClient cliente = new EniDocClientImpl();
		Peticion peticion = new Peticion();
		peticion.setIdDocumento(args[3]);

		DatosEni datosEni = cliente.insertarDocumentoENI(peticion, new File(args[4]), args[1], args[2], args[0]);
		System.out.println("Inserción: " + datosEni.getCodigoRespuesta() + " - " + datosEni.getMensajeRespuesta());

		EniDoc eniDoc = cliente.obtenerDocumentoENI(peticion, args[1], args[2], args[0]);
		System.out.println("Obtención: " + eniDoc.getCodigoRespuesta() + " - " + eniDoc.getMensajeRespuesta());
		if (eniDoc.getContenido() != null) {
			System.out.println(new String(eniDoc.getContenido()));
		}
	}
}
